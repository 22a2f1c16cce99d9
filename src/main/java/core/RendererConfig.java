package core;

/** Settings the GL renderer is initialised with. */
public class RendererConfig {
}
