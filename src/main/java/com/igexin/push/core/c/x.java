/*
 * Its a() calls h.access$5600 with h.a(), this.d, 47 and the string form of f.aE.
 */
package com.igexin.push.core.c;

class x extends com.igexin.push.b.d {
  final h a;
  
  x(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 47, String.valueOf(com.igexin.push.core.f.aE));
  }
}
