/*
 * Its a() calls h.access$5600 with h.a(), this.d, 2 and f.y, then h.access$5700 with 1 and with
 * 20, each value first passed through h.access$5800. It then calls f() on the owner.
 */
package com.igexin.push.core.c;

class aa extends com.igexin.push.b.d {
  final h a;
  
  aa(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h instance = h.a();
    h.access$5600(instance, this.d, 2, com.igexin.push.core.f.y);
    h.access$5700(instance, this.d, 1, h.access$5800(this.a, String.valueOf(com.igexin.push.core.f.q_2)));
    h.access$5700(instance, this.d, 20, h.access$5800(this.a, com.igexin.push.core.f.r));
    this.a.f();
  }
}
