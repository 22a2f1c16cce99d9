package app.events;

public class a2_2 {
}
