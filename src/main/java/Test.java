/*
 * Command-line check that posts one send-message command with a plain HttpsURLConnection instead
 * of through PushAgent's request methods. It builds the same two-field form body PushAgent sends:
 * cmd, plus the request JSON URL-encoded in data. It posts that body to the URL in the
 * agent.call.url system property and prints each line of the reply.
 */
import com.nortedor.push.agent.PushAgent;
import com.nortedor.push.common.Constants;
import com.nortedor.push.message.agent.SendMessage;
import com.nortedor.push.server.util.JsonUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.TrustAllStrategy;
import org.apache.http.ssl.SSLContexts;

public class Test {


	static {
		// Installed once by the static initializer, before main runs. It accepts only the two
		// listed host names, matched exactly and case-sensitively, and returns false for every
		// other name.
		HostnameVerifier hv = new HostnameVerifier() {
			public boolean verify(String hostname, SSLSession sslSession) {
				
				if (hostname.equals("localhost") || hostname.equals("push.vendor.example") ) {
					return true;
				}
				return false;
			}
		};
		HttpsURLConnection.setDefaultHostnameVerifier(hv);
	}
	
	
	public static void main(String[] args) {
		try {
			// agent.properties 를 읽어 agent. 설정을 system properties 로 복사한다
			new PushAgent();

			SSLContext sc = SSLContexts.custom().loadTrustMaterial(null, TrustAllStrategy.INSTANCE).build();
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

			// Must come after new PushAgent(). agent.call.url here, and agent.key and agent.app.id
			// read in makeTestJsonStr, are all system properties that the constructor fills.
			HttpsURLConnection conn = (HttpsURLConnection) new URL(System.getProperty("agent.call.url")).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			String json = new String(makeTestJsonStr(), StandardCharsets.UTF_8);
			OutputStream os = conn.getOutputStream();
			// Only the JSON in data is URL-encoded. Closing the stream completes the request body,
			// and the reply is read only after that.
			os.write(("cmd=" + Constants.AGENT_CMD_SEND_MESSAGE + "&data=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
			os.close();

			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
			// Prints the reply body line by line as UTF-8 text, without parsing it.
			for (String line; (line = in.readLine()) != null; ) {
				System.out.println(line);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns the UTF-8 bytes of the JSON for one MESSAGE_ALARM message to two fixed users. main
	 * decodes these bytes back to a String before URL-encoding it.
	 */
	public static byte[] makeTestJsonStr() {
		SendMessage sm = new SendMessage();
		sm.setAgentKey(System.getProperty("agent.key"));
		sm.setAppID(System.getProperty("agent.app.id"));
		sm.setMessageType(Constants.MESSAGE_ALARM);
		sm.setUrl("http://www.daum.net");
		sm.setMessageBody("it is test message");

		ArrayList<String> userIDList = new ArrayList<String>();
		userIDList.add("TestUser01");
		userIDList.add("TestUser03");
		sm.setUserIDList(userIDList.toArray(new String[userIDList.size()]));

		return JsonUtil.toJSON(sm).getBytes(StandardCharsets.UTF_8);
	}

}
