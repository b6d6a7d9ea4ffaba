// Stand-in for the plugin framework's provider base (not served by a registry): a ContentProvider.
package com.bytedance.pangle.provider;

import android.content.ContentProvider;

public abstract class PluginContentProvider extends ContentProvider {
}
