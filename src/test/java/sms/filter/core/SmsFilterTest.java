package sms.filter.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.tencent.permissionfw.sms.sysserver.SmsFilterSysMain;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmsFilterTest {

	/**
	 * Shared command for most tests; its first field is 1, unlike the 0 used in
	 * startReadsTheCommand.
	 */
	static final String CODE = SmsFilterHost.CODE;
	
	// the singletons live as long as the system server; each test starts a new one
	@Before
	public void reset() {
		ReflectionHelpers.setStaticField(FilterEngine.class, "instance", null);
		ReflectionHelpers.setStaticField(SmsClientManager.class, "sInstance", null);
		ReflectionHelpers.setStaticField(AppContextProvider.class, "cachedContext", null);
		ReflectionHelpers.setStaticField(FilterConfig.class, "instance", null);
		// Logging is static state too; switching it off here keeps the log counts in
		// loggingSwitches independent of test order.
		Logger.setDebug(false);
	}
	
	/**
	 * Loads the filter with the given command and wraps the returned binder in the service
	 * interface, the same way SmsFilterHost.run does.
	 */
	static SmsFilterService start(String code) {
		return SmsFilterServiceStub.asInterface((IBinder) SmsFilterSysMain.xx(0, code), SmsFilterServiceStub.descriptor);
	}
	
	@Test
	public void startReadsTheCommand() throws Exception {
		
		// A command beginning with 0 still fills every FilterConfig field but leaves the engine
		// not running.
		SmsFilterService service = start("0+com.example.host+tms.sms+tms.smssys+label+tms.srvmgr");
		FilterConfig c = FilterConfig.getInstance();
		assertEquals("com.example.host", c.hostPackage);
		assertEquals("tms.sms", c.smsService);
		assertEquals("tms.smssys", c.smsSysService);
		assertEquals("label", c.label);
		assertEquals("tms.srvmgr", c.srvmgrService);
		assertFalse(service.isRunning());
		// The second xx call with a different command gets back the same binder, because the
		// engine singleton already exists.
		assertSame(service.asBinder(), SmsFilterSysMain.xx(0, CODE));
		
		// A command holding only the first field and a package is expected to yield null.
		assertNull(SmsFilterSysMain.xx(0, "1+com.example.host"));
	}
	
	@Test
	public void hostAppBlocksAndPasses() throws Exception {
		
		SmsFilterService service = start(CODE);
		HostFilterClient.register("prize");
		
		// HostFilterClient matches its words against the content extra only, so the sender number
		// plays no part in the decision.
		FilterResult blocked = SmsFilterHost.deliver(service, "+15550002", "you won a prize");
		assertEquals(1, blocked.resultCode);
		assertTrue(blocked.blocked);
		
		FilterResult passed = SmsFilterHost.deliver(service, "+15550001", "see you at six");
		assertEquals(0, passed.resultCode);
		assertFalse(passed.blocked);
	}
	
	@Test
	public void switchedOffPassesWithoutAskingTheHost() throws Exception {
		
		SmsFilterService service = start(CODE);
		HostFilterClient.register("prize");
		service.setEnabled(false);
		
		FilterResult result = SmsFilterHost.deliver(service, "+15550002", "you won a prize");
		assertFalse(result.blocked);
		assertFalse(service.isRunning());
		// An empty list of bound connections shows that the disabled engine never bound to the
		// host app to ask it.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
	}
	
	@Test
	public void noHostAppPasses() throws Exception {
		
		SmsFilterService service = start(CODE);
		// No register call here, so nothing answers the bind for the host package, yet the SMS
		// still passes with code 0.
		FilterResult result = SmsFilterHost.deliver(service, "+15550002", "you won a prize");
		assertEquals(0, result.resultCode);
		assertFalse(result.blocked);
	}
	
	@Test
	public void statusIsTheLastResultCode() throws Exception {
		
		SmsFilterService service = start(CODE);
		HostFilterClient.register("prize");
		assertEquals(0, service.getStatus());
		SmsFilterHost.deliver(service, "+15550002", "you won a prize");
		assertEquals(1, service.getStatus());
	}
	
	@Test
	public void loggingSwitches() throws Exception {
		
		SmsFilterService service = start(CODE);
		service.setLogging(true);
		SmsFilterHost.deliver(service, "+15550001", "see you at six");
		// processParcel writes one debug line per SMS under tag v3_sms only while logging is on,
		// so the count stays at 1 after switching it off.
		assertEquals(1, ShadowLog.getLogsForTag("v3_sms").size());
		
		service.setLogging(false);
		SmsFilterHost.deliver(service, "+15550001", "see you at six");
		assertEquals(1, ShadowLog.getLogsForTag("v3_sms").size());
	}
	
	@Test
	public void actionDataIsBroadcastToTheHost() throws Exception {
		
		start(CODE);
		SmsClientManager.getInstance().sendActionData(3, "payload");
		
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The broadcast may not be recorded yet, so this polls up to 500 times at 10 ms, about
		// five seconds, before reading the first intent.
		for (int i = 0; i < 500 && sent.isEmpty(); i++) {
			Thread.sleep(10);
		}
		Intent intent = sent.get(0);
		assertEquals("com.qqpimsecure.hook.sms.UPLOAD_ACTION_DATA", intent.getAction());
		// The intent is addressed to the host package taken from the command.
		assertEquals("com.example.host", intent.getPackage());
		assertEquals(3, intent.getIntExtra("action", 0));
		assertEquals("payload", intent.getStringExtra("data"));
	}
	
	@Test
	public void onlyResultCodeSixCarriesAPayload() {
		
		// A result code of 6 round-trips the 4-byte int written into payload; any other code, such
		// as 1, comes back with an empty payload.
		for (int code : new int[] {6, 1}) {
			FilterResult result = new FilterResult();
			result.resultCode = code;
			result.payload.writeInt(42);
			Parcel parcel = Parcel.obtain();
			result.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			
			FilterResult read = FilterResult.CREATOR.createFromParcel(parcel);
			assertEquals(code, read.resultCode);
			assertEquals(code == 6 ? 4 : 0, read.payload.dataSize());
		}
	}
	
	@Test
	public void callerRequestThroughAParcelAndClone() {
		
		CallerRequest request = new CallerRequest();
		request.type = 2;
		request.sender = "+15550001";
		request.content = "see you at six";
		request.startTime = 7L;
		// The nested parcel must keep its contents through writeToParcel, createFromParcel and
		// clone alike.
		request.parcel.writeInt(42);
		
		Parcel parcel = Parcel.obtain();
		request.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		CallerRequest read = new CallerRequestCreator().createFromParcel(parcel);
		
		// The clone faces the same assertions, so clone must carry every field, including the
		// nested parcel's int.
		for (CallerRequest r : new CallerRequest[] {read, (CallerRequest) read.clone()}) {
			assertEquals(request.callerUid, r.callerUid);
			assertEquals(2, r.type);
			assertEquals("+15550001", r.sender);
			assertEquals("see you at six", r.content);
			assertEquals(7L, r.startTime);
			// Rewinds the nested parcel before reading, because writeInt leaves its position at
			// the end.
			r.parcel.setDataPosition(0);
			assertEquals(42, r.parcel.readInt());
		}
	}
	
}
