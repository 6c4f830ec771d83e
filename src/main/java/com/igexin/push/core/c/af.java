/*
 * Its a() calls h.access$5600 with h.a(), this.d, 48 and f.A.
 */
package com.igexin.push.core.c;

class af extends com.igexin.push.b.d {
  final h a;
  
  af(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 48, com.igexin.push.core.f.A);
  }
}
