import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class Test {


	static {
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
		throw new Error("Unresolved compilation problem: \n\tsc cannot be resolved\n");
	}
	
	
	public static byte[] makeTestJsonStr() {
		throw new Error("Unresolved compilation problem: \n\tThe method setUserIDList(String[]) in the type SendMessage is not applicable for the arguments (ArrayList<String>)\n");
	}

}
