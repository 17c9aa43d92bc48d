package push;

import com.onesignal.internal.d0_2;

/**
 * Holds the push SDK's one implementation object, made on first use
 */
public final class OneSignalHolder {

    public static final OneSignalHolder instance = new OneSignalHolder();

    private Object value;

    public synchronized Object getValue() {
        if (value == null) {
            value = new d0_2();
        }
        return value;
    }
}
