/*
 * Carries public size, capacity and text fields and a private counter that no method updates; its
 * methods return fixed numbers, a fixed tag string and a true flag, and two private helpers build
 * random lowercase strings.
 */
package com;

public class ScoreProvider {

    public float density;
    public int capacity;
    public String text;
    public int size;

    private int counter;

    private String randomWord() {
        StringBuffer sb = new StringBuffer();
        // The length is 10 to 19; the two helpers share this logic, and each call gives an
        // independent result.
        int length = (int) (Math.random()*10 + 10);
        for (int i = 0; i < length; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz".charAt((int)(Math.random()*26)));
        }
        return sb.toString();
    }

    private String randomLetters() {
        StringBuffer sb = new StringBuffer();
        int length = (int) (Math.random()*10 + 10);
        for (int i = 0; i < length; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz".charAt((int)(Math.random()*26)));
        }
        return sb.toString();
    }

    public double scaleFactor() {
        return 261.40565475124765;
    }

    public boolean isEvenClock() {
        // The result depends on the wall clock at the moment of the call, so two calls made close
        // together can disagree.
        return System.currentTimeMillis() % 2 == 0;
    }

    public static int maxTotal() {
        return 399;
    }

    public static String defaultTag() {
        return "usvuecnnmno";
    }

    public static boolean isEnabled() {
        return true;
    }

    public static int maxAttempts() {
        return 49;
    }

    public float maxSpeed() {
        return 93110.0f;
    }
}
