/*
 * Holds a notification event report; click is the only event value.
 */
package cz.o2.active.api.payloads;

public class NotificationEventPayload {
    public String hash;
    public int id;
    public String instanceId;
    public Event event;

    public enum Event {
        click
    }
}
