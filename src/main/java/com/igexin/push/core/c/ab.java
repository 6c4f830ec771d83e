/*
 * Its a() encrypts the bytes of f.w with EncryptUtils and passes them, with h.a(), this.d and 19,
 * to h.access$5700.
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class ab extends com.igexin.push.b.d {
  final h a;
  
  ab(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5700(h.a(), this.d, 19, EncryptUtils.getBytesEncrypted(com.igexin.push.core.f.w.getBytes()));
  }
}
