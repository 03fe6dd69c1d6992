package com.android.testUI.tools;

/**
 * Image loader that MyFragment keeps; its images are shown through the universal image loader,
 * so nothing is called on it.
 */
public class AsyncImageLoader {
}
