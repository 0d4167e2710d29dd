/*
 * Extends FileProvider without adding or overriding any behavior.
 */
package com.melnono.health.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider{
}
