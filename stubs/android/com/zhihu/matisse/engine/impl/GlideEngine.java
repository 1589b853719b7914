// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (Matisse, not served): the system picker
// draws its own thumbnails, so this engine has nothing to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
