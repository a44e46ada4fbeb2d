// Stand-in for a delivered push message: getNotification() is its notification part, null when
// the message carries no text, and the notification's getBody() is that text.
package com.google.firebase.messaging;

public class RemoteMessage {

    private final Notification notification;

    /**
     * This stub is built from the text alone, unlike the real class, which is built from a Bundle.
     * Null text leaves no notification part.
     */
    public RemoteMessage(String text) {
        notification = text == null ? null : new Notification(text);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
