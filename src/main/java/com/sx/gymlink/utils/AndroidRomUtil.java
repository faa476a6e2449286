/*
 * Reports whether the system is Huawei EMUI by loading build.prop from the system root into a
 * Properties table through BuildProperties and checking for the EMUI version key. Any IOException
 * while reading counts as not EMUI.
 */
package com.sx.gymlink.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class AndroidRomUtil {
    public static boolean isEMUI() {
        //-----------华为
        String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
        try {
            // Rereads the file on every call, because BuildProperties keeps no cache.
            BuildProperties prop = BuildProperties.newInstance();
            return prop.getProperty(KEY_EMUI_VERSION_CODE, null) != null;
        } catch (final IOException e) {
            return false;
        }
    }

    public static class BuildProperties {

        private final Properties properties;

        /**
         * Loads build.prop once per instance. The stream is closed even when load throws, and the
         * IOException then reaches newInstance's caller.
         */
        private BuildProperties() throws IOException {
            properties = new Properties();
            //读取系统配置信息build.prop类
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        }

        public String getProperty(String name, String defaultValue) {
            return properties.getProperty(name, defaultValue);
        }

        public static BuildProperties newInstance() throws IOException {
            return new BuildProperties();
        }
    }
}
