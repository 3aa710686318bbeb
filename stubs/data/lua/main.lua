-- Startup script sent in the config's "scripts": common helpers for the site scripts.
peach_scripts_version = "1"

function peach_trim(s)
  return (string.gsub(tostring(s or ""), "^%s*(.-)%s*$", "%1"))
end

function peach_split(s, sep)
  local out = {}
  for part in string.gmatch(tostring(s or ""), "[^" .. (sep or ",") .. "]+") do out[#out + 1] = peach_trim(part) end
  return out
end
