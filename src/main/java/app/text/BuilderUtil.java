package app.text;

public class BuilderUtil {
}
