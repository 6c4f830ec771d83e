/*
 * Its a() passes this.d with 1 and the encrypted bytes of f.q_2's string form, then 20 and
 * h.access$5800's result for f.r, then calls util.f.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class ac extends com.igexin.push.b.d {
  final h a;
  
  ac(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5700(h.a(), this.d, 1, EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.f.q_2).getBytes()));
    h.access$5700(h.a(), this.d, 20, h.access$5800(this.a, com.igexin.push.core.f.r));
    com.igexin.push.util.f.a();
  }
}
