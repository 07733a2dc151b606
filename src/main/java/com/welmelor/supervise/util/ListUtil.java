/*
 * Deep-copies a list by serializing it into an in-memory byte array and reading it back.
 */
package com.welmelor.supervise.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ListUtil {

    /**
     * List深拷贝
     */
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        // 将list加入到流中
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        // The list and every element must be Serializable, otherwise writeObject throws
        // NotSerializableException.
        out.writeObject(src);

        //从流内取数据
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        @SuppressWarnings("unchecked")
        List<T> dest = (List<T>) in.readObject();

        // The copy shares no objects with src, though references shared inside the list stay
        // shared within the copy.
        return dest;
    }
}
