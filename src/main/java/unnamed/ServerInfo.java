/*
 * Value type for server information: machine, os, node, psql and redis strings together with cpu,
 * memory and disk usage objects. Its string form, hash and equality all use the eight fields in
 * declaration order. Every field is final and starts as null; no constructor or setter here
 * assigns them.
 */
package unnamed;

public final class ServerInfo {
   private final String machine = null;
   private final String os = null;
   private final String node = null;
   private final String psql = null;
   private final String redis = null;
   private final CpuUsage cpu = null;
   private final MemoryUsage mem = null;
   private final DiskUsage fs = null;

   public final CpuUsage getCpu() {
      return this.cpu;
   }

   public final DiskUsage getFs() {
      return this.fs;
   }

   public final MemoryUsage getMem() {
      return this.mem;
   }

   public final String getNode() {
      return this.node;
   }

   public final String getPsql() {
      return this.psql;
   }

   @Override
   public final String toString() {
      String machine = this.machine;
      String os = this.os;
      String node = this.node;
      String psql = this.psql;
      String redis = this.redis;
      CpuUsage cpu = this.cpu;
      MemoryUsage mem = this.mem;
      DiskUsage fs = this.fs;
      // Fields are written in declaration order, and a null field appended by the StringBuilder
      // prints as "null".
      StringBuilder builder = StringUtils.builderOf("MkServerInfo(machine=", machine, ", os=", os, ", node=").append(node).append(", psql=").append(psql).append(", redis=").append(redis).append(", cpu=").append(cpu).append(", mem=").append(mem);
      return builder.append(", fs=").append(fs).append(")").toString();
   }

   @Override
   public final int hashCode() {
      String machine = this.machine;
      // Any field may be null and then adds 0. The running hash is multiplied by 31 before the
      // next field is added, so field order matters; with all eight fields null the hash is 0.
      int hash = (machine == null ? 0 : machine.hashCode()) * 31;
      String os = this.os;
      hash = (hash + (os == null ? 0 : os.hashCode())) * 31;
      String node = this.node;
      hash = (hash + (node == null ? 0 : node.hashCode())) * 31;
      String psql = this.psql;
      hash = (hash + (psql == null ? 0 : psql.hashCode())) * 31;
      String redis = this.redis;
      hash = (hash + (redis == null ? 0 : redis.hashCode())) * 31;
      CpuUsage cpu = this.cpu;
      hash = (hash + (cpu == null ? 0 : cpu.hashCode())) * 31;
      MemoryUsage mem = this.mem;
      hash = (hash + (mem == null ? 0 : mem.hashCode())) * 31;
      DiskUsage fs = this.fs;
      return hash + (fs == null ? 0 : fs.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof ServerInfo) {
            ServerInfo info = (ServerInfo)other;
            // Fields are compared in the same order that hashCode combines them, and the first
            // difference returns false.
            if(!jl3.c(this.machine, info.machine)) {
               return false;
            } else if(!jl3.c(this.os, info.os)) {
               return false;
            } else if(!jl3.c(this.node, info.node)) {
               return false;
            } else if(!jl3.c(this.psql, info.psql)) {
               return false;
            } else if(!jl3.c(this.redis, info.redis)) {
               return false;
            } else if(!jl3.c(this.cpu, info.cpu)) {
               return false;
            } else if(!jl3.c(this.mem, info.mem)) {
               return false;
            } else if(!jl3.c(this.fs, info.fs)) {
               return false;
            } else {
               return true;
            }
         } else {
            return false;
         }
      } else {
         return true;
      }
   }
}
