package com.nortedor.push.common;

/**
 * 푸시 서버의 응답 내용을 모아 놓은 클래스
 */
public class PushResponse
{
	//응답 코드 (Constants.RESP_OK = 성공)
	private int responseCode = 0;

	//응답 메시지 (성공시 그룹 ID, 메시지 ID 등)
	private String responseMessage = null;

	/**
	 * 응답 코드 반환
	 * @return 응답 코드
	 */
	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * 응답 코드 설정
	 * @param responseCode
	 */
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * 응답 메시지 반환
	 * @return 응답 메시지
	 */
	public String getResponseMessage() {
		return responseMessage;
	}

	/**
	 * 응답 메시지 설정
	 * @param responseMessage
	 */
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
