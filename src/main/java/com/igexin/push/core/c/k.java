/*
 * Its a() calls h.access$5600 with h.a(), this.d, 11 and the string form of f.K.
 */
package com.igexin.push.core.c;

class k extends com.igexin.push.b.d {
  final h a;
  
  k(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 11, String.valueOf(com.igexin.push.core.f.K));
  }
}
