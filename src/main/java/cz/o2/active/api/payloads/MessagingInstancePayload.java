/*
 * Plain field holder for a messaging instance's id, hash, token and enabled flag.
 */
package cz.o2.active.api.payloads;

public class MessagingInstancePayload {
    public String id;
    public String hash;
    public String token;
    public boolean enabled;
}
