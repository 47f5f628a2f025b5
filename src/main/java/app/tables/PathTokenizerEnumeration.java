/*
 * Splits a path-list string at the platform path separator and hands the segments out one at a
 * time through the Enumeration interface, backed by one StringTokenizer built at construction. The
 * no-argument constructor takes the string from a system property, the other takes it from the
 * caller, and both go through initTokenizer. The static state fields are read and rewritten by
 * guard checks in every method and are shared by all instances, but the returned tokens never
 * depend on them.
 */
package app.tables;

import java.io.File;
import java.util.Enumeration;
import java.util.StringTokenizer;

public class PathTokenizerEnumeration implements Enumeration {

    public static int modulusA = 1;
    public static int modulusB = 2;
    public static int stateValue = 99;
    public static int stateCheck = 0;
    // 内部使用 StringTokenizer 实现实际分割逻辑
    private StringTokenizer tokenizer;

    public PathTokenizerEnumeration() throws IllegalArgumentException {
        // 路径取自解码后键名对应的系统属性
        String path = System.getProperty(DecoderRegistry.decodeChars("", 'E', (char) 0));

        initTokenizer(path);
    }

    public PathTokenizerEnumeration(String path) throws IllegalArgumentException {

        initTokenizer(path);
    }

    public static int getLimit() {
        return 15;
    }

    public static int getOne() {
        return 1;
    }

    private void initTokenizer(String path) throws IllegalArgumentException {

        // With the starting values, (99 + 1) * 99 % 2 is 0, which equals stateCheck, so a first
        // construction skips this branch.
        if (((stateValue + modulusA) * stateValue % modulusB) != stateCheck) {
            stateValue = 70;
            stateCheck = 28;
        }

        if (path == null) {
            throw new IllegalArgumentException();
        }
        // 使用系统默认路径分隔符（Android/Linux 为 ":"，Windows 为 ";"）
        StringTokenizer stringTokenizer = new StringTokenizer(path, File.pathSeparator);
        if (((PathTokenizerEnumeration.getLimit() + PathTokenizerEnumeration.getOne()) * PathTokenizerEnumeration.getLimit()) % PathTokenizerEnumeration.modulusB != PathTokenizerEnumeration.stateCheck) {
            stateCheck = PathTokenizerEnumeration.getLimit();
        }

        tokenizer = stringTokenizer;
    }

    public static int getTwo() {
        return 2;
    }

    public String nextToken() {
        if (((stateValue * (stateValue + PathTokenizerEnumeration.modulusA)) % PathTokenizerEnumeration.modulusB) != 0) {
            stateValue = PathTokenizerEnumeration.getLimit();
            stateCheck = 47;
        }

        if (((PathTokenizerEnumeration.stateValue + PathTokenizerEnumeration.modulusA) * PathTokenizerEnumeration.stateValue) % PathTokenizerEnumeration.getTwo() != PathTokenizerEnumeration.stateCheck) {
            PathTokenizerEnumeration.stateValue = 78;
            PathTokenizerEnumeration.stateCheck = PathTokenizerEnumeration.getLimit();
        }

        // Throws NoSuchElementException once the segments are used up, so callers check
        // hasMoreElements first.
        return tokenizer.nextToken();
    }

    @Override
    public boolean hasMoreElements() {

        if (((stateValue + getOne()) * stateValue % modulusB) != stateCheck) {
            stateValue = 32;
            stateCheck = 63;
        }
        return tokenizer.hasMoreElements();
    }

    @Override
    public Object nextElement() {
        if (((stateValue + modulusA) * stateValue % modulusB) != stateCheck) {
            if (((stateValue + modulusA) * stateValue % modulusB) != stateCheck) {
                stateValue = getLimit();
                stateCheck = getLimit();
            }
            stateValue = getLimit();
            stateCheck = getLimit();
        }
        // Elements are the String segments, fetched through nextToken so that its guard check runs
        // after this one.
        return this.nextToken();
    }
}
