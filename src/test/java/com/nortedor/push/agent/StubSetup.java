package com.nortedor.push.agent;

import com.nortedor.push.stub.PushServerStub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * 테스트용: 설정 파일을 써서 AGPROP 로 지정한다.
 */
public class StubSetup {
	public static final String KEY = "TEST-KEY";

	/** 푸시 서버 대역의 주소와 주어진 키를 설정한다. */
	public static void useStub(PushServerStub stub, String key) throws IOException {
		useProperties("agent.call.url=https://localhost:" + stub.getPort() + "/agent", "agent.key=" + key, "agent.app.id=APP");
	}

	public static void useProperties(String... lines) throws IOException {
		File file = File.createTempFile("agent", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList(lines));
		System.setProperty("AGPROP", file.getPath());
	}
}
