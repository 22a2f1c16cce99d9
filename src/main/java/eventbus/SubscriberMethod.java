/*
 * Describes one subscriber method: its reflective Method, event type, thread mode, priority and
 * sticky flag. Equality compares a lazily built string made of the declaring class, the method
 * name and the event type name.
 */
package eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    public final Class<?> eventType;
    public final Method method;
    public String methodString;
    public final int priority;
    public final boolean sticky;
    public final ThreadMode threadMode;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    public final synchronized void initMethodString() {
        // Built only once per instance, under its lock, the first time equals needs it.
        if (this.methodString == null) {
            StringBuilder sb = new StringBuilder(64);
            sb.append(this.method.getDeclaringClass().getName());
            sb.append('#');
            sb.append(this.method.getName());
            sb.append('(');
            sb.append(this.eventType.getName());
            this.methodString = sb.toString();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SubscriberMethod) {
            initMethodString();
            SubscriberMethod subscriberMethod = (SubscriberMethod) other;
            subscriberMethod.initMethodString();
            // Equal strings imply the same declaring class and method name, which are what
            // Method.hashCode depends on, so equal objects also hash alike.
            return this.methodString.equals(subscriberMethod.methodString);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.method.hashCode();
    }
}
