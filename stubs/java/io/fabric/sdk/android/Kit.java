package io.fabric.sdk.android;

/**
 * Plain stand-in for Fabric (not served by any registry): a kit that Fabric.with starts.
 */
public abstract class Kit {
}
