package net.priletra.sw2.framework;

import net.priletra.widget.FrameListener;

/**
 * What an extension calls back: each frame it has for the host.
 */
public interface ExtensionCallback extends FrameListener {
}
