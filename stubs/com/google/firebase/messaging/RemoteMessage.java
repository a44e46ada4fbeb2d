// Stand-in for a delivered push message: a() is its notification part, null when the message
// carries no text, and the notification's a() is that text.
package com.google.firebase.messaging;

public class RemoteMessage {

    private final a notification;

    public RemoteMessage(String text) {
        notification = text == null ? null : new a(text);
    }

    public a a() {
        return notification;
    }

    public static class a {
        private final String text;

        a(String text) {
            this.text = text;
        }

        public String a() {
            return text;
        }
    }
}
