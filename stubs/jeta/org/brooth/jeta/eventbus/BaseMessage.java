// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.eventbus;

public class BaseMessage implements Message {
    private final int id;
    private final String topic;

    public BaseMessage() {
        this(0, null);
    }

    public BaseMessage(int id) {
        this(id, null);
    }

    public BaseMessage(String topic) {
        this(0, topic);
    }

    public BaseMessage(int id, String topic) {
        this.id = id;
        this.topic = topic;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public String topic() {
        return topic;
    }
}
