/*
 * Its a() calls h.access$5600 with h.a(), this.d, 15 and the string form of f.O.
 */
package com.igexin.push.core.c;

class m extends com.igexin.push.b.d {
  final h a;
  
  m(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 15, String.valueOf(com.igexin.push.core.f.O));
  }
}
