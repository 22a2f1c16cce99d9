// Stand-in for the Qualcomm GAIA SDK's publisher: hands a publication to one subscriber.
package com.qualcomm.qti.gaiaclient.core.publications.core;

import java.util.function.Consumer;

public class Publisher {
    public static void b(Consumer publication, Subscriber subscriber) {
        publication.accept(subscriber);
    }

    public static void publishToSubscriber(Publisher publisher, Consumer publication, Subscriber subscriber) {
        publication.accept(subscriber);
    }
}
