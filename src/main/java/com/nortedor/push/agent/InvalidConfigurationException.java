package com.nortedor.push.agent;

import java.io.IOException;

/**
 * Thrown when configuration option value is not properly set.
 */
public class InvalidConfigurationException extends IOException {
    public InvalidConfigurationException() {
	}

	public InvalidConfigurationException(String s) {
		super(s);
	}
}
