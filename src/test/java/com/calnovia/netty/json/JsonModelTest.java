/*
 * Checks that a JsonModel subclass serializes its fields in declaration order to UTF-8 JSON with
 * non-ASCII text intact, and parses it back.
 */
package com.calnovia.netty.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class JsonModelTest {

    static class Greeting extends JsonModel {
        String text;
        int count;
    }

    @Test
    public void roundTripsNonAsciiJson() {
        Greeting greeting = new Greeting();
        greeting.text = "Grüße, 你好";
        greeting.count = 2;
        String json = "{\"text\":\"Grüße, 你好\",\"count\":2}";
        assertEquals(json, new String(greeting.read(), StandardCharsets.UTF_8));
        assertEquals(json, greeting.toString());

        // parse must fill a Greeting from the bytes with the same text and count.
        Greeting parsed = (Greeting) greeting.parse(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(greeting.text, parsed.text);
        assertEquals(2, parsed.count);
        // write given read's bytes must yield an object whose text is the same JSON.
        assertEquals(json, greeting.write(greeting.read()).toString());
    }
}
