// Stand-in for Facebook's ad error, under the name the adapter compiles against: a() the code,
// b() the message.
package com.facebook.ads;

public final class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
