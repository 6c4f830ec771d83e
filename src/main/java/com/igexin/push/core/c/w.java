/*
 * Its a() calls h.access$5600 with h.a(), this.d, 6 and the string form of f.G.
 */
package com.igexin.push.core.c;

class w extends com.igexin.push.b.d {
  final h a;
  
  w(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 6, String.valueOf(com.igexin.push.core.f.G));
  }
}
