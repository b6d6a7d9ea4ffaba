// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// the app config; nothing reads its fields.
package com.fh.library.tools.net.model;

public class FreeTimeModel {
}
