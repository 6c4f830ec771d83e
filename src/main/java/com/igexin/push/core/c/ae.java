/*
 * Its a() calls h.access$5600 with h.a(), this.d, 46 and f.z.
 */
package com.igexin.push.core.c;

class ae extends com.igexin.push.b.d {
  final h a;
  
  ae(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 46, com.igexin.push.core.f.z);
  }
}
