/*
 * Loads the agent's properties file and copies selected entries into JVM system properties, so
 * other code can read them with System.getProperty. The file comes from the filesystem path in the
 * AGPROP system property when that is non-empty, otherwise from the classpath root. loadProperties
 * records that choice in static state that getLastModified and getPropertiesInputStream both read,
 * so loadProperties has to run before getLastModified can report the external file.
 */
package com.nortedor.push.agent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * 설정관련.
 *
 * properties 의 내용을 system properties 로 복사한다.
 *
 */
class Configuration {
    private static final String AGENT_PROPERTIES_PREFIX = "agent.";
    private static final String SYSTEM_PREFIX = "system.";
    /**
     * loadProperties replaces this with the AGPROP path. It is mutable static state shared by the
     * whole class.
     */
    private static String PROPERTIES = "agent.properties";
	private static boolean externProp = false;

	public static boolean isDebug = false;

    /**
     * Before loadProperties has run, externProp is false, so this reports the classpath resource's
     * time even when AGPROP is set.
     */
    public static long getLastModified() throws IOException {
        File file = null;
        if ( externProp ) {
        	file = new File(PROPERTIES);
        }
        return file != null ? file.lastModified()
                : Configuration.class.getResource("/" + PROPERTIES).openConnection().getLastModified();
    }

    public static Properties loadProperties() throws IOException {
        // An empty or unset AGPROP leaves the classpath default in place.
        if (System.getProperty ("AGPROP") != null && !System.getProperty ("AGPROP").equals("")) {
            PROPERTIES = System.getProperty ("AGPROP");
            externProp = true;
        }
        
        Properties properties = new Properties();
        try (InputStream is = getPropertiesInputStream()) {
            properties.load(is);
        }

        Enumeration e = properties.keys();
        while (e.hasMoreElements()) {
            String key = ((String) e.nextElement()).trim();

            // Entries are copied by prefix. agent.call.url is copied under the same key, while
            // agent.x.level is skipped because the key contains .level. system.foo=bar becomes the
            // system property foo. Keys with neither prefix stay only in the returned Properties.
            if (key.startsWith(AGENT_PROPERTIES_PREFIX)) {
                String value = properties.getProperty(key).trim();
                if (key.indexOf(".level") < 0) {
                    copyToSystemProperty(key, value);
                }
            } else if (key.startsWith(SYSTEM_PREFIX)) {
                String value = properties.getProperty(key).trim();
                copyToSystemProperty(key.substring(SYSTEM_PREFIX.length()), value);
            }
        }
        
        return properties;
    }

    private static void copyToSystemProperty(String key, String value) {
        System.setProperty(key, value);
    }

    private static InputStream getPropertiesInputStream()
            throws IOException {
        File file = null;
        if ( externProp ) {
        	file = new File(PROPERTIES);
        }
        InputStream is = (null != file) ? new FileInputStream(file)
                : Configuration.class.getResourceAsStream("/" + PROPERTIES);
        // A missing classpath resource gives null rather than an exception, so it is turned into
        // an IOException here. A missing external file already fails inside FileInputStream. The
        // caller closes the stream through try-with-resources.
        if (is == null) {
            throw new IOException("Failed to load properties file from filesystem or from classpath."); 
        }
        return is;
    }

	public static void main(String args[]) {
		try {
			Configuration.loadProperties();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
