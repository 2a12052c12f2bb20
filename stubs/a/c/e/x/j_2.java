// Stand-in for Firebase: subscribes the messaging instance to a topic.
package a.c.e.x;

import a.c.b.b.l.SuccessContinuation;
import a.c.b.b.l.g_2;
import com.google.firebase.messaging.FirebaseMessaging;

public final class j_2 implements SuccessContinuation<FirebaseMessaging, Void> {
    private final String topic;

    public j_2(String topic) {
        this.topic = topic;
    }

    @Override
    public g_2<Void> then(FirebaseMessaging messaging) {
        messaging.subscribe(topic);
        return g_2.done(null);
    }
}
