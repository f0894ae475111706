import static org.junit.Assert.assertTrue;

import com.nortedor.push.agent.StubSetup;
import com.nortedor.push.stub.PushServerStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * 예제 프로그램 Test 와 TestAgent 를 푸시 서버 대역에 대해 실행한다.
 */
public class ExamplesTest {
	private static PushServerStub stub;

	@BeforeClass
	public static void startStub() throws Exception {
		stub = new PushServerStub(0, StubSetup.KEY);
		StubSetup.useStub(stub, StubSetup.KEY);
	}

	@AfterClass
	public static void stopStub() {
		stub.stop();
	}

	/** 실행 중 System.out 과 System.err (대역의 로그) 로 나온 내용 */
	private static String run(Runnable program) throws Exception {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(buf, true, "UTF-8");
		System.setOut(capture);
		System.setErr(capture);
		try {
			program.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buf.toString("UTF-8");
	}

	@org.junit.Test
	public void testPrintsAnswerWithNewMessageID() throws Exception {
		String printed = run(() -> Test.main(new String[0]));
		assertTrue(printed, Pattern.compile("(?m)^\\{\"responseCode\":0,\"responseMessage\":\"M\\d+\"\\}$").matcher(printed).find());
	}

	@org.junit.Test
	public void testAgentSendsThenChecks() throws Exception {
		Matcher m = Pattern.compile("\"responseMessage\":\"(M\\d+)\"").matcher(run(() -> TestAgent.main(new String[] { "sendMessage" })));
		assertTrue(m.find());
		String checked = run(() -> TestAgent.main(new String[] { "checkReceive", m.group(1) }));
		assertTrue(checked, Pattern.compile("(?m)^2/2 : 20").matcher(checked).find());
		String notYet = run(() -> TestAgent.main(new String[] { "checkUserRecived", m.group(1), "TestUser09" }));
		assertTrue(notYet, notYet.endsWith("NOT YET RECEIVED.. \n"));
	}
}
