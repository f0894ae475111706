package com.nortedor.push.server.util;

import com.nortedor.push.common.PushResponse;

import java.io.IOException;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 메시지 객체와 JSON 문자열 사이의 변환.
 */
public class JsonUtil
{
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * 객체를 JSON 문자열로 변환
	 * @param obj 변환할 객체
	 * @return JSON 문자열
	 */
	public static String toJSON(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * JSON 응답 문자열을 PushResponse 로 변환
	 * @param json JSON 문자열
	 * @return 응답 객체
	 */
	public static PushResponse toRespObj(String json) {
		return (PushResponse) toObj(json, PushResponse.class);
	}

	/**
	 * JSON 문자열을 지정한 클래스의 객체로 변환
	 * @param json JSON 문자열
	 * @param cls 변환할 클래스
	 * @return 변환된 객체
	 */
	public static Object toObj(String json, Class cls) {
		try {
			return MAPPER.readValue(json, cls);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
