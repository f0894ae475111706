package com.nortedor.push.agent;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.SSLContext;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.TrustAllStrategy;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.ssl.SSLContexts;

/**
 * PushAgent 의 기반 클래스.
 *
 * agent.properties 의 설정을 읽고, 푸시 서버로 보낼 폼 파라미터와 HTTPS 클라이언트를 관리한다.
 */
public class PushAgentBase {
	//푸시 서버 호출 URL (agent.call.url, 요구)
	protected String AGENT_CALL_URL = null;

	//에이전트 키 (agent.key, 요구)
	protected String AGENT_KEY = null;

	//기본 어플리케이션 채널 ID (agent.app.id, 선택)
	protected String DEFAULT_APP_ID = null;

	//접근 허용 IP 리스트 (agent.ip.address, 콤마로 구분, 선택)
	protected String[] ipAddress = null;

	//푸시 서버로 보낼 폼 파라미터
	protected List<NameValuePair> paramList = new ArrayList<NameValuePair>();

	//모든 인증서를 허용하는 HTTP 클라이언트 (처음 사용할 때 생성)
	private CloseableHttpClient ignoreCertClient = null;

	/**
	 * 설정을 읽는다.
	 * @throws InvalidConfigurationException 요구되는 설정 값이 없을 때
	 * @throws IOException 설정 파일을 읽을 수 없을 때
	 */
	public PushAgentBase() throws InvalidConfigurationException, IOException {
		Properties properties = Configuration.loadProperties();
		AGENT_CALL_URL = getRequired(properties, "agent.call.url");
		AGENT_KEY = getRequired(properties, "agent.key");
		DEFAULT_APP_ID = getSetting(properties, "agent.app.id");
		String ipList = getSetting(properties, "agent.ip.address");
		if (ipList != null) {
			ipAddress = ipList.split("\\s*,\\s*");
		}
	}

	/** 앞뒤 공백을 뺀 설정 값, 없거나 비었으면 null */
	private static String getSetting(Properties properties, String key) {
		String value = properties.getProperty(key);
		return value == null || value.trim().equals("") ? null : value.trim();
	}

	private static String getRequired(Properties properties, String key) throws InvalidConfigurationException {
		String value = getSetting(properties, key);
		if (value == null) {
			throw new InvalidConfigurationException(key + " is not set");
		}
		return value;
	}

	/**
	 * 폼 파라미터를 비운다.
	 */
	protected void clearParams() {
		paramList.clear();
	}

	/**
	 * 폼 파라미터를 추가한다.
	 * @param name 파라미터 명
	 * @param value 파라미터 값
	 */
	protected void addParam(String name, String value) {
		paramList.add(new BasicNameValuePair(name, value));
	}

	/**
	 * 모든 서버 인증서와 호스트 명을 허용하는 HTTP 클라이언트 반환
	 * @return HTTP 클라이언트
	 * @throws GeneralSecurityException SSL 설정 실패시
	 */
	protected CloseableHttpClient getIgnoreCertClient() throws GeneralSecurityException {
		if (ignoreCertClient == null) {
			SSLContext sslContext = SSLContexts.custom().loadTrustMaterial(null, TrustAllStrategy.INSTANCE).build();
			ignoreCertClient = HttpClients.custom()
					.setSSLContext(sslContext)
					.setSSLHostnameVerifier(NoopHostnameVerifier.INSTANCE)
					.build();
		}
		return ignoreCertClient;
	}
}
