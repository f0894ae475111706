package com.nortedor.push.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nortedor.push.common.Constants;
import com.nortedor.push.message.agent.ReceiveStatus;
import com.nortedor.push.stub.PushServerStub;

import java.io.FileNotFoundException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PushAgentTest {
	private static PushServerStub stub;
	private PushAgent agent;

	@BeforeClass
	public static void startStub() throws Exception {
		stub = new PushServerStub(0, StubSetup.KEY);
	}

	@AfterClass
	public static void stopStub() {
		stub.stop();
	}

	@Before
	public void newAgent() throws Exception {
		StubSetup.useStub(stub, StubSetup.KEY);
		agent = new PushAgent();
	}

	private static void assertErrorCode(int code, Call call) throws Exception {
		try {
			call.run();
			fail("ErrorResponseException expected");
		} catch (ErrorResponseException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("ERROR CODE : " + code + ", "));
		}
	}

	private interface Call {
		void run() throws Exception;
	}

	@Test
	public void makeGroupThenRemoveIt() throws Exception {
		final String groupID = agent.makeGroup("그룹 A", "desc", new String[] { "a1", "a2" });
		assertNotNull(groupID);
		assertTrue(agent.removeGroup(groupID));
		assertErrorCode(Constants.RESP_ERR_NOT_EXIST_GROUPID, () -> agent.removeGroup(groupID));
	}

	@Test
	public void sendMessageToUsers() throws Exception {
		String messageID = agent.sendMessage(Constants.MESSAGE_ALARM, "http://u", "body", new String[] { "u1", "u2" });
		ReceiveStatus rs = agent.checkSendStatus(messageID);
		assertFalse(rs.isGroup());
		assertEquals(2, rs.getReceiverTotal());
		assertEquals(2, rs.getReceiveCount());
		assertNotNull(rs.getReceiveDate());
	}

	@Test
	public void sendGroupMessage() throws Exception {
		String groupID = agent.makeGroup("그룹 B", "desc", new String[] { "b1", "b2", "b3" });
		ReceiveStatus rs = agent.checkSendStatus(agent.sendGroupMessage(groupID, Constants.MESSAGE_ANNOUNCE, "http://u", "공지"));
		assertTrue(rs.isGroup());
		assertEquals(3, rs.getReceiveCount());
		assertErrorCode(Constants.RESP_ERR_NOT_EXIST_GROUPID, () -> agent.sendGroupMessage("no-such-group", Constants.MESSAGE_ANNOUNCE, "http://u", "x"));
	}

	@Test
	public void broadcastReachesUsersSeenBefore() throws Exception {
		agent.sendMessage(Constants.MESSAGE_ALARM, "http://u", "body", new String[] { "c1" });
		String messageID = agent.sendBroadcastMessage("http://u", "all", "admin", "관리자", null);
		assertEquals(1, agent.checkUserReceive(messageID, "c1").getReceiveCount());
	}

	@Test
	public void checkUserReceive() throws Exception {
		String messageID = agent.sendMessage(Constants.MESSAGE_ALARM, "http://u", "body", new String[] { "d1" });
		ReceiveStatus rs = agent.checkUserReceive(messageID, "d1");
		assertEquals(1, rs.getReceiveCount());
		assertNotNull(rs.getReceiveDate());
		assertEquals(0, agent.checkUserReceive(messageID, "TestUser09").getReceiveCount());
	}

	@Test
	public void checkReceiveUserIDList() throws Exception {
		String messageID = agent.sendMessage(Constants.MESSAGE_ALARM, "http://u", "body", new String[] { "e1", "e2" });
		ReceiveStatus rs = agent.checkReceiveUserIDList(messageID);
		assertEquals(2, rs.getUserIDList().length);
		assertEquals("e2", rs.getUserIDList()[1].getUserID());
		assertNotNull(rs.getUserIDList()[1].getReceiveDate());
	}

	@Test
	public void wrongKeyIsRefused() throws Exception {
		StubSetup.useStub(stub, "WRONG-KEY");
		final PushAgent wrong = new PushAgent();
		assertErrorCode(Constants.RESP_ERR_INVALID_SITEKEY, () -> wrong.makeGroup("그룹 C", "desc", null));
	}

	@Test
	public void configurationFromAgprop() throws Exception {
		StubSetup.useProperties("agent.call.url= https://localhost:1/agent ", "agent.key=k",
				"agent.ip.address=127.0.0.1, 127.0.0.2", "agent.log.level=DEBUG", "system.push.test=yes");
		PushAgent configured = new PushAgent();
		assertEquals("https://localhost:1/agent", configured.AGENT_CALL_URL);
		assertArrayEquals(new String[] { "127.0.0.1", "127.0.0.2" }, configured.ipAddress);
		assertEquals("https://localhost:1/agent", System.getProperty("agent.call.url"));
		assertEquals("yes", System.getProperty("push.test"));
		assertNull(System.getProperty("agent.log.level"));
	}

	@Test
	public void configurationErrors() throws Exception {
		StubSetup.useProperties("agent.call.url=https://localhost:1/agent", "agent.key=");
		try {
			new PushAgent();
			fail("InvalidConfigurationException expected");
		} catch (InvalidConfigurationException e) {
			assertTrue(e.getMessage().contains("agent.key"));
		}
		System.setProperty("AGPROP", "no-such-dir/agent.properties");
		try {
			new PushAgent();
			fail("IOException expected");
		} catch (FileNotFoundException e) {
			// Configuration 이 설정 파일을 열지 못함
		}
	}
}
