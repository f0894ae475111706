/*
 * Runs one push-agent demo chosen by the first argument: making a group and sending to it, sending
 * to listed users, broadcasting, or querying the delivery status of one message. Each demo builds
 * its own PushAgent, makes one or two calls and prints the outcome. Every exception is printed
 * rather than rethrown, so a failed demo still exits main normally.
 */
import com.nortedor.push.agent.InvalidConfigurationException;
import com.nortedor.push.agent.PushAgent;
import com.nortedor.push.common.Constants;
import com.nortedor.push.message.agent.ReceiveStatus;

import java.util.HashMap;

public class TestAgent {

	/**
	 * args: [데모 이름 [메시지 ID [사용자 ID]]], 인자가 없으면 checkUserRecived
	 */
	public static void main(String[] args) {
		// Missing arguments fall back to defaults. With no arguments it runs checkUserRecived for
		// the built-in message ID and TestUser09, and "checkReceive abc" checks message abc. Only
		// checkUserRecived uses the third argument.
		String demo = args.length > 0 ? args[0] : "checkUserRecived";
		String messageID = args.length > 1 ? args[1] : "L393UYT6j9oAAAFHbs2HmDjP";
		switch (demo) {
			case "groupSend": groupSend(); break;
			case "sendGroupMessage": sendGroupMessage(); break;
			case "sendMessage": sendMessage(); break;
			case "sendBroadcastMessage": sendBroadcastMessage(); break;
			case "checkReceive": checkReceive(messageID); break;
			case "checkReceiveUserIDList": checkReceiveUserIDList(messageID); break;
			case "checkUserRecived": checkUserRecived(messageID, args.length > 2 ? args[2] : "TestUser09"); break;
			default: System.out.println("unknown demo: " + demo);
		}
	}
	
	
	private static void groupSend() {
	    try {
			String[] userIDList = { "TestUser01", "TestUser03", "TestUser10"	};
			PushAgent pa = new PushAgent();
			// The three-argument makeGroup uses the default app ID. The group ID it returns is the
			// target of the send on the next line.
			String groupID = pa.makeGroup("테스트 발송 그룹", "testuser 01,03, 10", userIDList);
			pa.sendGroupMessage(groupID, Constants.MESSAGE_ALARM, "http://www.daum.net", "it is test message\"");
	
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void sendGroupMessage() {
	    try {
			String[] userIDList = { "ID1", "ID2", "ID3"	};
			PushAgent pa = new PushAgent();
			// The first parameter of the four-argument overload is the app ID, passed here as
			// null. The group name and description are therefore the second and third values.
			String groupID = pa.makeGroup(null, "한글그룹", "It is testGroup", userIDList);
			pa.sendGroupMessage(groupID, Constants.MESSAGE_ALARM, "http://www.daum.net", "it is test message\"");
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void sendMessage() {
	    try {
	    	String[] userIDList = { 
	    			"TestUser01"
	    			, "TestUser03" 
	    	};
			PushAgent pa = new PushAgent();
						
			HashMap<String, String> exts = new HashMap<String, String>();
			exts.put("test", "data");
			// The loop runs once. Raising the bound sends numbered copies one second apart, with
			// the index i in each body.
			for ( int i=0; i<1; i++ ) {
				pa.sendMessage(Constants.MESSAGE_ALARM, "http://www.daum.net", "A. 이제 안정화가 되어 가나  --->  " + i +" ..??", userIDList, "TestAdmin", "관리자", exts);
				Thread.sleep(1000);
			}
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void sendBroadcastMessage() {
	    try {

			PushAgent pa = new PushAgent();
			HashMap<String, String> exts = new HashMap<String, String>();
			exts.put("test", "data");
			// A broadcast takes no user list; the extension map travels with the message.
			for ( int i=0; i<1; i++ ) {
				pa.sendBroadcastMessage("http://www.daum.net", "BROADCAST : 전체공지 메시지 777 입니다. --->  " + i +" ..??", "TestAdmin", "관리자", exts);
				Thread.sleep(1000);
			}
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private static void checkReceive(String messageID) {
		try {
			PushAgent pa = new PushAgent();
			ReceiveStatus rs = pa.checkSendStatus(messageID);
			
			// PushAgent already throws for codes above zero, so this branch only sees codes of
			// zero or below that differ from RESP_OK.
			if ( rs.getResponseCode() != Constants.RESP_OK ) {
				System.out.println(rs.getResponseMessage());
			}
			else {
				// Prints the receive count over the receiver total, then the receive date.
				System.out.println( rs.getReceiveCount() + "/" + rs.getReceiverTotal() + " : " + rs.getReceiveDate() );
			}
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void checkReceiveUserIDList(String messageID) {
		try {
			PushAgent pa = new PushAgent();
			ReceiveStatus rs = pa.checkReceiveUserIDList(messageID);
			
			if ( rs.getResponseCode() != Constants.RESP_OK ) {
				System.out.println(rs.getResponseMessage());
			}
			else {
				// Prints one line for each entry the server returned, giving that user's ID and
				// receive date.
				for ( int i = 0; i < rs.getUserIDList().length; i++ ) {
					System.out.println( rs.getUserIDList()[i].getUserID() + " : " + rs.getUserIDList()[i].getReceiveDate() );
				}	
			}
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private static void checkUserRecived(String messageID, String userID) {
		try {
			PushAgent pa = new PushAgent();
			ReceiveStatus rs = pa.checkUserReceive(messageID, userID);
			
			if ( rs.getResponseCode() != Constants.RESP_OK ) {
				System.out.println(rs.getResponseMessage());
			}
			else {
				// Only a receive count of exactly 1 counts as this user having received the
				// message. Any other count prints the not-yet message.
				if ( rs.getReceiveCount() == 1 )
					System.out.println("RECEIVED AT : " + rs.getReceiveDate() );
				else	
					System.out.println("NOT YET RECEIVED.. ");
			}
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
			
}
