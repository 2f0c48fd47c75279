// Example start, standing in for the injector and the phone's SMS dispatch under Robolectric:
// it loads the filter as the injector does (SmsFilterSysMain.xx), registers the stand-in host
// app (HostFilterClient), delivers each SMS to the service it gets back and prints the answers.
//   mvn -B -q test -Dtest=SmsFilterHost -Dsms="+15550001:see you at six;+15550002:you won a prize" -Dblock=prize
// -Dcode: the injector's command; -Dsms: sender:text items split by ';'; -Dblock: words split by ','.
package sms.filter.core;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.tencent.permissionfw.sms.sysserver.SmsFilterSysMain;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmsFilterHost {

	static final String CODE = "1+com.example.host+tms.sms+tms.smssys+label+tms.srvmgr";
	
	@Test
	public void run() throws Exception {
		
		Object binder = SmsFilterSysMain.xx(0, System.getProperty("code", CODE));
		HostFilterClient.register(System.getProperty("block", "").split(","));
		SmsFilterService service = SmsFilterServiceStub.asInterface((IBinder) binder, SmsFilterServiceStub.descriptor);
		
		for (String sms : System.getProperty("sms", "").split(";")) {
			String[] parts = sms.split(":", 2);
			if (parts.length < 2) {
				continue;
			}
			FilterResult result = deliver(service, parts[0], parts[1]);
			System.out.println(parts[0] + " \"" + parts[1] + "\": result code " + result.resultCode
					+ (result.blocked ? ", blocked" : ", passed"));
		}
		System.out.println("status " + service.getStatus() + ", running " + service.isRunning());
	}
	
	// delivers an SMS as the phone's SMS dispatch does: from a binder thread, while the main looper runs
	static FilterResult deliver(SmsFilterService service, String sender, String content) throws Exception {
		
		FilterRequest request = new FilterRequest();
		request.intent = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("sender", sender).putExtra("content", content);
		Parcel parcel = Parcel.obtain();
		request.writeToParcel(parcel, 0);
		
		FutureTask<FilterResult> task = new FutureTask<>(() -> service.processParcel(parcel));
		new Thread(task).start();
		while (!task.isDone()) {
			ShadowLooper.idleMainLooper();
		}
		parcel.recycle();
		return task.get();
	}
	
}
