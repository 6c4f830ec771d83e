/*
 * Its a() calls h.access$5600 with h.a(), this.d, 8 and the string form of f.H.
 */
package com.igexin.push.core.c;

class t extends com.igexin.push.b.d {
  final h a;
  
  t(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 8, String.valueOf(com.igexin.push.core.f.H));
  }
}
