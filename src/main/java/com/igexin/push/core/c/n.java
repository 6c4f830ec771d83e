/*
 * Its a() calls h.access$5600 with h.a(), this.d, 16 and the string form of f.P.
 */
package com.igexin.push.core.c;

class n extends com.igexin.push.b.d {
  final h a;
  
  n(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 16, String.valueOf(com.igexin.push.core.f.P));
  }
}
