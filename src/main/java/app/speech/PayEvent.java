package app.speech;

/** An event delivered to the payment screen's EventListener (a WeChat Pay result). */
public interface PayEvent {
}
