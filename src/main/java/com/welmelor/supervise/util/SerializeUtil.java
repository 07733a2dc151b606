/*
 * Writes an object with Java serialization and stores the bytes as Base64 without line breaks;
 * deSerialization reverses this.
 */
package com.welmelor.supervise.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns a Serializable object into a Base64 string for storage, and back.
 */
public class SerializeUtil {

    public static String serialize(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an object that is not Serializable, gives "", and
            // deSerialization of "" gives null.
            return "";
        }
    }

    public static Object deSerialization(String str) {
        try {
            // Reading back needs compatible classes; bad Base64, a changed class or a stored null
            // all give null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
