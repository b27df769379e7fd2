package org.mp4parser.aspectj.lang;

/**
 * App code that the shrinker placed here: a merged helper whose only shared duty is describing
 * itself through toString (DataHandler2 kind 6 prints a DeviceHelper through it).
 */
public interface l_2 {
}
